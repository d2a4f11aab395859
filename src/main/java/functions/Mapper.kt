/*
 * Maps any value to an Outcome, which carries an optional cause.
 */
package functions

import results.Outcome

interface Mapper {
    fun apply(it: Any): Outcome
}
