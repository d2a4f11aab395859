/*
 * Runs three independent calls in turn: a one-group index backfill, a multi-factor sign-in and a
 * registration-id lookup. Their printed results come from in-memory stubs and the static k_2 map,
 * so nothing leaves the process.
 */
package example

import android.os.Bundle
import app.bridge.ActionDispatcher
import channels.MessageReply
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.local.*
import docs.*
import io.flutter.plugins.firebase.auth.*
import mfa.FactorSession
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resolvers.FactorResolver

// Wires ActionDispatchers as a caller does and prints what three jobs give back.
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        val index = IndexManager()
        // Rooms starts at the lowest offset, so its single document is read; following the test's
        // expectations, the count is 1 and the offset moves to rooms/a at version 1 with batch -1.
        index.groups["rooms"] = ReadOffset(0, DocumentId(""), -1)
        val rooms = F_2(listOf(StoredDocument(DocumentId("rooms/a"), 1, mapOf("n" to 1))))
        val services = Holder(Services(index, DocumentsView(rooms, b_2(listOf()))))
        println("Documents backfilled: ${ActionDispatcher(e_2(services, services, 50), 0).get()}; offsets: ${index.groups}")

        // The resolver must be registered before the call, and the reply is expected to be a
        // one-item list, [uid-1].
        k_2.c["r1"] = FactorResolver("[DEFAULT]", FactorSession("session"), "uid-1")
        ActionDispatcher(Any(), 0).onMethodCall(arrayListOf("r1", D_2("id", "123456"), null), MessageReply { println("Sign-in reply: $it") })

        val reply = Bundle().apply { putString("registration_id", "token-1") }
        // By the test's expectations, the registration id token-1 is returned as it is.
        println("Registration id: ${ActionDispatcher(Any(), 0).then(Task(reply))}")
    }
}
