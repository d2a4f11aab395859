/*
 * launch returns the job at once, then completes it on the scope's executor with the error the
 * step threw, or with null.
 */
package jobs

import scopes.Scope
import steps.FetchStep

object Launcher {
    fun launch(scope: Scope, context: Any?, step: FetchStep, flags: Int): BackgroundJob {
        val job = BackgroundJob()
        scope.executor.execute {
            job.complete(runCatching { step.run() }.exceptionOrNull())
        }
        return job
    }
}
