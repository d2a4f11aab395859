/*
 * Robolectric tests for ActionDispatcher. Each test builds a dispatcher from target objects and a
 * type number, calls the interface method that pairing serves, and checks the effect on plain
 * holder classes and in-memory stubs. The expected results depend on everything running
 * synchronously: stub Tasks are already finished, and queued executor work runs only when the test
 * runs it. Some state is shared through static maps, such as the resolver and assertion maps in
 * k_2.
 */
package app.bridge

import android.os.*
import android.view.*
import android.widget.*
import apps.*
import callbacks.*
import channels.*
import com.google.android.gms.tasks.*
import com.google.firebase.firestore.*
import com.google.firebase.firestore.local.*
import com.google.firebase.storage.*
import containers.*
import docs.*
import effects.*
import extractors.*
import fetchers.*
import futures.*
import io.flutter.plugins.firebase.auth.*
import java.io.*
import java.net.*
import java.util.concurrent.*
import jobs.*
import lambdas.*
import layers.*
import media.*
import mfa.*
import mutations.*
import nodes.*
import okhttp3.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import queries.*
import resolvers.*
import scopes.*
import styles.*

@RunWith(RobolectricTestRunner::class)
class ActionDispatcherTest {
    // Test document whose default data records its version, e.g. {v=2} for version 2.
    private fun doc(path: String, version: Long, data: Map<String, Any?>? = mapOf("v" to version)) =
        StoredDocument(DocumentId(path), version, data)

    @Test
    fun layersAndEffects() {
        val receiver = EffectReceiver()
        val effect = Effect()
        // A NodeHolder is expected to copy its node's state, "s", into the receiver.
        ActionDispatcher(NodeHolder(Node("s")), 0).invoke(receiver)
        // The same effect is expected twice, because effects is a plain list that keeps
        // duplicates.
        repeat(2) { ActionDispatcher(LayerMarker(), effect, 1).invoke(receiver) }
        assertEquals(listOf("s", effect, effect), listOf(receiver.state) + receiver.effects)
        val layer = LayerState()
        val style = Style()
        ActionDispatcher(style, 3).invoke(layer)
        // Two shifts of (2, 3) are expected to add up to a translation of (4, 6).
        repeat(2) { ActionDispatcher(Shift(2f, 3f), 4).invoke(layer) }
        ActionDispatcher(null, null, StyleToken("v"), null, false).invoke(layer)
        assertEquals(listOf(style, 4f, 6f, "v"), listOf(layer.style, layer.translationX, layer.translationY, layer.value))
    }

    @Test
    fun viewsAndTransforms() {
        val text = TextView(RuntimeEnvironment.getApplication())
        // A view matches when it is an instance of any listed class, so the TextView matches and a
        // plain View does not.
        val matcher = ActionDispatcher(arrayOf(Button::class.java, TextView::class.java), 0)
        assertEquals(listOf(true, false), listOf(matcher.matches(text), matcher.matches(View(text.context))))
        val seen = ArrayList<Any?>()
        // The transform is expected to pass "x" to the VoidFunction and return its null, so seen
        // holds "x" and then null.
        seen.add(ActionDispatcher(VoidFunction { seen.add(it); null }, 9).transform("x"))
        assertEquals(listOf("x", null), seen)
        val docs = listOf(doc("c/1", 1, mapOf("city" to "Oslo")), doc("c/2", 1, mapOf("city" to "Rome")), doc("c/3", 1, null))
        val filter = DocumentFilter("city", "Oslo")
        // A lone filter and an m0 holding it should agree: only c/1 matches, and c/3 has no data,
        // so it never matches.
        for (dispatcher in listOf(ActionDispatcher(filter, 14), ActionDispatcher(m0(listOf(filter)), 15))) {
            assertEquals(listOf(true, false, false), docs.map { dispatcher.transform(it) })
        }
    }

    @Test
    fun captions() {
        val got = ArrayList<Any>()
        val output = SampleConsumer { time, reader -> got.add(time to reader.data.toList()) }
        val sei = ActionDispatcher(SeiHandler(arrayOf(output, output)), 17)
        val ccData = byteArrayOf(0x42, -1, 1, 2, 3, 4, 5, 6)
        val header = byteArrayOf(4, 16, -75, 0, 0x31, 0x47, 0x41, 0x39, 0x34, 3)
        // Message one has type 5 and size 255 + 1 = 256, so it is skipped. Message two has type 4
        // and size 16 (8 header bytes plus 8 ccData bytes), so each output gets bytes 1 to 6. The
        // final 0x80 byte is too short to form a message.
        sei.dispatchEvent(9, ByteReader(byteArrayOf(5, -1, 1) + ByteArray(256) + header + ccData + -128))
        // This changes one byte of the caption header, so the check fails and time 8 delivers
        // nothing.
        header[8] = 0x35
        sei.dispatchEvent(8, ByteReader(header + ccData))
        val data = ActionDispatcher(SeiHandler(arrayOf(output)), 0)
        // Type 0 is expected to parse the bytes directly as caption data: flags 0x42 give 2
        // triplets.
        data.dispatchEvent(7, ByteReader(ccData))
        // Flags 2 clear bit 0x40, so time 6 delivers nothing.
        ccData[0] = 2
        data.dispatchEvent(6, ByteReader(ccData))
        val bytes = listOf<Byte>(1, 2, 3, 4, 5, 6)
        // Time 9 arrives twice (once per output) and time 7 once; times 8 and 6 never arrive.
        assertEquals(listOf(9L to bytes, 9L to bytes, 7L to bytes), got)
    }

    @Test
    fun multiFactorSignIn() {
        val replies = ArrayList<Any?>()
        // Each call passes a resolver key, an optional D_2 and an optional assertion key, and
        // collects every reply in order.
        fun call(vararg args: Any?) = ActionDispatcher(Any(), 0).onMethodCall(arrayListOf(*args), MessageReply { replies.add(it) })
        // The resolver and the assertions must be put into k_2's static maps before the calls;
        // those maps keep their entries across tests.
        k_2.c["r1"] = FactorResolver("[DEFAULT]", FactorSession("tok"), "uid-1")
        k_2.d["totp"] = TotpAssertion("1")
        k_2.d["other"] = FactorAssertion("other")
        call("r1", D_2("vid", "123456"), null)
        call("r1", null, "totp")
        call("r0", null, null)
        // Both calls with a known resolver should reply with a one-item list holding its account;
        // the unknown key "r0" should reply with Errors.wrap's three items.
        assertEquals(listOf(listOf("uid-1"), listOf("uid-1"), listOf("Exception", "Resolver not found", null)), replies)
        // An assertion whose factor id is neither phone nor totp is expected to throw rather than
        // reply.
        assertThrows(IllegalArgumentException::class.java) { call("r1", null, "other") }
    }

    @Test
    fun factories() {
        val app = AppHandle.forName("a")
        // The storage is expected to be built from the container's AppHandle, so the very same
        // handle comes back.
        val storage = ActionDispatcher(StorageRegistrar(), 0).create(ScopedContainer(mapOf(AppHandle::class.java to app)))
        assertSame(app, (storage as FirebaseStorage).app)
        val events = ArrayList<String>()
        val listener = object : EventListener() {
            override fun callStart(call: Call) = events.plusAssign("start")

            override fun callFailed(call: Call, ioe: IOException) = events.plusAssign("failed")
        }
        // Used as the event listener factory, the dispatcher is expected to hand every call the
        // same listener.
        val client = OkHttpClient.Builder().eventListenerFactory(ActionDispatcher(listener, 0)).build()
        // The port comes from a socket that is closed right away, so connecting to it fails with
        // an IOException.
        val request = Request.Builder().url("http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/").build()
        repeat(2) { assertThrows(IOException::class.java) { client.newCall(request).execute() } }
        // Each of the two failing calls records start and then failed.
        assertEquals(listOf("start", "failed", "start", "failed"), events)
    }

    @Test
    fun indexBackfill() {
        val start = ReadOffset(0, DocumentId(""), -1)
        // Builds a fresh index whose listed groups start at the lowest offset. It has three remote
        // documents and two pending batches (5 patches rooms/b, 6 sets rooms/c), and it runs the
        // backfiller with the given document budget, returning the count and the index.
        fun backfill(budget: Int, vararg groups: String): Pair<Any, IndexManager> {
            val index = IndexManager()
            groups.forEach { index.groups[it] = start }
            val remote = F_2(listOf(doc("rooms/a", 1), doc("rooms/b", 2), doc("users/x", 3)))
            val patch = PendingChange(PatchChange(DocumentId("rooms/b"), mapOf("p" to 1L)), 5)
            val overlays = b_2(listOf(patch, PendingChange(Change(DocumentId("rooms/c"), mapOf("c" to 1L)), 6)))
            val services = Holder(Services(index, DocumentsView(remote, overlays)))
            return ActionDispatcher(e_2(services, services, budget), 0).get() to index
        }
        // With budget 50, rooms gives rooms/a, rooms/b and rooms/c, which exists only as an
        // overlay, and users gives users/x: 4 documents.
        val (count, index) = backfill(50, "rooms", "users")
        val entries = listOf("rooms/b", "rooms/c").map { index.entries[DocumentId(it)]!!.data }
        // Index entries are expected to hold documents with overlays applied, so rooms/b is the
        // patch merged over {v=2}.
        assertEquals(listOf(4, mapOf("v" to 2L, "p" to 1L), mapOf("c" to 1L)), listOf(count) + entries)
        // Each group's offset moves to its newest read: rooms to rooms/b at version 2 with the
        // highest batch, 6, and users to users/x with batch -1. Rooms is updated first, so it
        // stays first in the least-recently-updated order.
        assertEquals(listOf(ReadOffset(2, DocumentId("rooms/b"), 6), ReadOffset(3, DocumentId("users/x"), -1)), index.groups.values.toList())
        // Budget 1 reads only rooms/a, the lowest version, and leaves users at its start offset.
        val (one, small) = backfill(1, "rooms", "users")
        assertEquals(listOf(1, ReadOffset(1, DocumentId("rooms/a"), -1), start), listOf(one, small.groups["rooms"], small.groups["users"]))
        // With no groups registered, nothing is backfilled.
        assertEquals(0, backfill(50).first)
    }

    @Test
    fun futures() {
        val (done, cancelled, failed, fetched, thrown) = List(5) { FutureCompleter() }
        val job = BackgroundJob()
        // Attaching to a running job is expected to return a fixed label and leave the future
        // pending until complete(null).
        assertEquals("Job.asListenableFuture", ActionDispatcher(job, 28).attach(done))
        assertFalse(done.future.isDone)
        job.complete(null)
        // A job that already ended with CancellationException is expected to cancel the future at
        // once.
        ActionDispatcher(BackgroundJob().apply { complete(CancellationException()) }, 28).attach(cancelled)
        assertEquals(listOf(null, true), listOf(done.future.get(), cancelled.future.isCancelled))
        val boom = IllegalStateException()
        // Applying the CallbackDispatcher is expected to settle failed with boom and to hand boom
        // back in the Outcome.
        assertSame(boom, ActionDispatcher(CallbackDispatcher(failed, 13), 0).apply(boom).cause)
        val queued = ArrayList<Runnable>()
        // This executor only queues the work, so the fetches run only when the test runs the
        // queue.
        val scope = Scope { queued.add(it) }
        assertEquals("FetchData for PipeCameraPresence0", ActionDispatcher(DataFetcher(scope) { "data" }, 0).attach(fetched))
        ActionDispatcher(DataFetcher(scope) { throw boom }, 0).attach(thrown)
        assertFalse(fetched.future.isDone)
        // Running the queue completes fetched with "data" and thrown with boom.
        queued.forEach { it.run() }
        assertEquals("data", fetched.future.get())
        // CompletableFuture.get wraps an exceptional completion in ExecutionException, whose cause
        // is the original error.
        for (future in listOf(failed.future, thrown.future)) {
            assertSame(boom, assertThrows(ExecutionException::class.java) { future.get() }.cause)
        }
    }

    @Test
    fun continuations() {
        val store = FirebaseFirestore()
        // A found document with local changes, at version 1.
        val local = StoredDocument(DocumentId("rooms/a"), 1, mapOf(), true)
        val key = local.id
        val reference = ActionDispatcher(o_2(key, store), 10)
        // For the local document, the expected snapshot holds it with fromCache and
        // hasPendingWrites both true; for null, it holds no document and only fromCache is true.
        assertEquals(listOf(q_2(store, key, local, true, true), q_2(store, key, null, true, false)), listOf(local, null).map { reference.then(Task(it)) })
        val core = m0(listOf())
        val result = QueryResult(listOf())
        // The query, the firestore and the result are expected to be wrapped together in an l0_2.
        val view = ActionDispatcher(j0_2(core, store), 11).then(Task(result)) as l0_2
        assertEquals(listOf(core, store, result), listOf(view.query.a, view.query.b, view.result))
        val lookup = ActionDispatcher(t0_2(store), 12)
        // Each one-document list is expected to yield a snapshot with both flags false: the found
        // document as it is, and the missing one (version 2, no data) as a null document.
        val snapshots = listOf(listOf(local), listOf(doc("rooms/a", 2, null))).map { lookup.then(Task(it)) }
        assertEquals(listOf(q_2(store, key, local, false, false), q_2(store, key, null, false, false)), snapshots)
        // Two documents, or a single invalid one, are expected to fail with AssertionError.
        for (docs in listOf(listOf(local, local), listOf(StoredDocument.invalid(key)))) {
            assertThrows(AssertionError::class.java) { lookup.then(Task(docs)) }
        }
        val boom = IllegalStateException()
        // A failed task is expected to rethrow its own exception, not a wrapper.
        assertSame(boom, assertThrows(IllegalStateException::class.java) { lookup.then(Task(null, boom)) })
        // The expected answers are these: a registration id or an "unregistered" value is returned
        // as it is, error RST becomes INSTANCE_ID_RESET, and other errors pass through. A bundle
        // with none of these keys, or no bundle at all, gives SERVICE_NOT_AVAILABLE.
        val answers = listOf("registration_id" to "abc", "unregistered" to "u", "error" to "RST", "error" to "TOO_MANY", "none" to "")
        // A failed task is expected to surface its IOException, whose message the test collects.
        val tasks = answers.map { Task<Any?>(Bundle().apply { putString(it.first, it.second) }) } + Task<Any?>(null) + Task<Any?>(null, IOException("gone"))
        assertEquals(
            listOf("abc", "u", "INSTANCE_ID_RESET", "TOO_MANY", "SERVICE_NOT_AVAILABLE", "SERVICE_NOT_AVAILABLE", "gone"),
            tasks.map { task -> runCatching { ActionDispatcher(Any(), 0).then(task) }.getOrElse { (it as IOException).message } }
        )
    }
}
