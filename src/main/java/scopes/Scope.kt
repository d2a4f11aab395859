/*
 * Supplies the Executor that Launcher runs work on.
 */
package scopes

import java.util.concurrent.Executor

class Scope(@JvmField val executor: Executor)
