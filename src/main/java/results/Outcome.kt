/*
 * Wraps an optional Throwable; CallbackDispatcher stores a job's end cause in it.
 */
package results

class Outcome(@JvmField val cause: Throwable?)
