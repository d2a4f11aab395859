/*
 * Routes calls from many unrelated callback interfaces through one class. Each instance holds a
 * target object and an integer type, and each interface method casts the target to the class it
 * expects; some methods also switch on type. The branches cover view class matching, document
 * filtering, caption byte handling, a multi-factor sign-in request, a storage component factory,
 * an index backfill loop, layer and effect updates, future attachment, and turning finished tasks
 * into results. No state is kept beyond the two constructor fields, so a caller must pair each
 * type with a target of the matching class, or the cast throws ClassCastException.
 */
package app.bridge

import actions.Action
import android.os.Bundle
import android.util.Log
import android.view.View
import apps.AppHandle
import assertions.Assertions
import callbacks.CallbackDispatcher
import captions.SeiDecoder
import channels.MessageReply
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.t0_2
import com.google.firebase.storage.StorageRegistrar
import components.ComponentSource
import components.InstanceFactory
import containers.ScopedContainer
import docs.DocumentId
import docs.ReadOffset
import docs.StoredDocument
import effects.Effect
import effects.EffectReceiver
import effects.Style
import extractors.SeiHandler
import fetchers.DataFetcher
import functions.Mapper
import futures.FutureCompleter
import futures.FutureResolver
import handlers.Handler
import helpers.Errors
import helpers.Lists
import hooks.Hook
import java.io.IOException
import java.util.Collections
import jobs.BackgroundJob
import jobs.Launcher
import lambdas.VoidFunction
import layers.LayerMarker
import layers.LayerState
import media.ByteReader
import media.SampleConsumer
import mfa.AuthResultCallback
import mfa.FactorAssertion
import mfa.PhoneAssertion
import mfa.PhoneCredential
import mfa.TotpAssertion
import mutations.PatchChange
import mutations.PendingChange
import nodes.Node
import okhttp3.Call
import okhttp3.EventListener
import preconditions.Checks
import queries.DocumentFilter
import queries.QueryResult
import resolvers.FactorResolver
import resolvers.ResolverContinuation
import results.Outcome
import steps.FetchStep
import styles.StyleToken
import util.DebugLog
import util.ValueSupplier
import util.ValueTransform
import views.ViewMatcher

// Each instance runs the branch selected by [type] for whichever interface method is invoked.
class ActionDispatcher(
    @JvmField val target: Any,
    @JvmField val type: Int
) :
    SampleConsumer,
    ViewMatcher,
    Mapper,
    Continuation<Any?, Any?>,
    ValueSupplier,
    ValueTransform,
    InstanceFactory,
    Action,
    EventListener.Factory,
    Handler,
    Hook,
    FutureResolver {

    /**
     * The marker is ignored; only target and type are kept.
     */
    constructor(marker: LayerMarker?, target: Any, type: Int) : this(target, type)

    /**
     * Only the token is kept, and type is fixed at 5, so invoke takes its last branch and copies
     * the token's value into the layer; marker, node, error and flag are discarded.
     */
    constructor(
        marker: LayerMarker?,
        node: Node?,
        token: StyleToken,
        error: IOException?,
        flag: Boolean
    ) : this(token, 5)

    /**
     * Returns true as soon as any class in the target array accepts the view through isInstance,
     * so subclasses match too; an empty array yields false.
     */
    override fun matches(view: View): Boolean {
        @Suppress("UNCHECKED_CAST")
        val classes = target as Array<Class<*>>
        for (i in classes.indices) {
            if (classes[i].isInstance(view)) {
                return true
            }
        }
        return false
    }

    override fun transform(it: Any): Any? {
        // Any type other than 9 or 14 wraps the document in a one-element list, passes it to the
        // target's a method, and returns true only when the returned collection is not empty.
        return when (type) {
            // The cast to Void? lets only a null result through.
            9 -> (target as VoidFunction).invoke(it) as Void?
            14 -> (target as DocumentFilter).evaluate(it as StoredDocument)
            else -> {
                (target as com.google.firebase.firestore.m0).a(Lists.of(it as StoredDocument)).isNotEmpty()
            }
        }
    }

    /**
     * Every type feeds the same SeiHandler outputs; type 17 and the rest differ only in which
     * decoder routine parses the bytes at the given timestamp.
     */
    override fun dispatchEvent(timeUs: Long, reader: ByteReader) {
        when (type) {
            17 -> SeiDecoder.consume(timeUs, reader, (target as SeiHandler).outputs)
            else -> SeiDecoder.consumeCaptionData(timeUs, reader, (target as SeiHandler).outputs)
        }
    }

    /**
     * The argument list holds the resolver id at index 0, an optional phone credential at 1 and an
     * assertion id at 2, and every outcome, error or result, goes back through the reply wrapper.
     */
    override fun onMethodCall(call: Any?, result: MessageReply) {
        val wrapped = ArrayList<Any?>()
        @Suppress("UNCHECKED_CAST")
        val args = call as ArrayList<Any?>
        val resolverId = args[0] as String?
        val credential = args[1] as io.flutter.plugins.firebase.auth.D_2?
        val assertionId = args[2] as String?
        val reply = io.flutter.plugins.firebase.auth.r_2(wrapped, result, 6)

        // Resolvers are looked up by id in a shared map; an unknown id answers with an error and
        // returns before any request is built.
        val resolver = io.flutter.plugins.firebase.auth.k_2.c.get(resolverId) as FactorResolver?
        if (resolver == null) {
            reply.a(Errors.wrap(Exception("Resolver not found")))
            return
        }

        // Build the correct assertion
        val assertion: FactorAssertion? = if (credential != null) {
            // A supplied credential takes priority, so the assertion id at index 2 is ignored
            // whenever index 1 is non-null.
            val phoneCredential = PhoneCredential.create(credential.a, credential.b)
            PhoneAssertion(phoneCredential)
        } else {
            // With no credential the assertion comes from a second shared map keyed by assertion
            // id; a missing entry leaves it null for the check below.
            io.flutter.plugins.firebase.auth.k_2.d.get(assertionId) as FactorAssertion?
        }

        // The auth instance is the one for the resolver's app name, so the request runs against
        // the app that began the sign-in.
        val auth = FirebaseAuth.getInstance(AppHandle.forName(resolver.appName))
        val session = resolver.session
        val account = resolver.account
        val app = auth.a
        val client = auth.e
        Checks.notNull(assertion)
        Checks.notNull(session)
        val task: Task<Any?>
        // Both branches build the same request type from the assertion and session token and
        // attach the same callback and optional account; they differ only in that the TOTP path
        // passes auth.k where the phone path passes null.
        if (assertion is PhoneAssertion) {
            val token = session.token
            Checks.notEmpty(token)
            val callback = AuthResultCallback(auth)
            com.google.android.gms.internal.firebase_auth_api.K_2.a()
            val request: com.google.android.gms.internal.firebase_auth_api.F_2 =
                com.google.android.gms.internal.firebase_auth_api.k_2(assertion, token, null)
            request.e(app)
            request.e = callback
            // The account is set only when the resolver has one.
            if (account != null) {
                request.d = account
            }
            task = client.execute(request)
        } else {
            // An assertion that is neither phone nor TOTP throws IllegalArgumentException here,
            // before the token is read.
            if (assertion !is TotpAssertion) {
                throw IllegalArgumentException("multiFactorAssertion must be either PhoneMultiFactorAssertion or TotpMultiFactorAssertion.")
            }
            val token = session.token
            Checks.notEmpty(token)
            val tenant = auth.k
            val callback = AuthResultCallback(auth)
            val request: com.google.android.gms.internal.firebase_auth_api.F_2 =
                com.google.android.gms.internal.firebase_auth_api.k_2(assertion, token, tenant)
            request.e(app)
            request.e = callback
            if (account != null) {
                request.d = account
            }
            task = client.execute(request)
        }

        // The task result passes through a continuation bound to the resolver before the
        // completion listener forwards it to the reply.
        task.continueWithTask(ResolverContinuation(resolver, 2))
            .addOnCompleteListener(io.flutter.plugins.firebase.auth.i_2(reply, 7))
    }

    /**
     * Delegates to a static helper on StorageRegistrar; a container that is not a ScopedContainer
     * throws ClassCastException.
     */
    override fun create(container: ComponentSource): Any {
        return StorageRegistrar.a(target as StorageRegistrar, container as ScopedContainer)
    }

    /**
     * The call is not consulted; the same listener is returned for every call.
     */
    override fun create(call: Call): EventListener = target as EventListener

    // Backfills index entries one collection group at a time until the document budget is spent.
    override fun get(): Any {
        val backfiller = target as com.google.firebase.firestore.local.e_2
        val indexManager = backfiller.c.b.b

        // visited ends the loop when a group comes round a second time, so each group is processed
        // at most once per call even with budget left.
        val visited = HashSet<String>()
        var remainingBudget = backfiller.e
        val startingBudget = remainingBudget

        // With a budget of 50, a group yielding 30 updated documents leaves 20 for the next group;
        // the loop also ends when no next group is returned.
        while (remainingBudget > 0) {
            val nextGroup = indexManager.i()
            if (nextGroup == null || visited.contains(nextGroup)) break

            DebugLog.debug("IndexBackfiller", "Processing collection: %s", nextGroup)

            val localDocuments = backfiller.d.b.f

            val existingOffset = indexManager.m(nextGroup)
            // Documents are read from the group's stored offset onward, capped by the remaining
            // budget.
            val documents = localDocuments.b.L(nextGroup, existingOffset, remainingBudget)

            // Overlays are fetched only with budget left after the documents and are capped at
            // that remainder; a budget of 50 with 50 documents read fetches none.
            val overlays = if (remainingBudget - documents.size > 0) {
                localDocuments.d_2.i(existingOffset.batchId, remainingBudget - documents.size, nextGroup)
            } else {
                HashMap<DocumentId, PendingChange>()
            }

            var highestBatch = -1
            for (overlay in overlays.values) {
                // An overlay for a document not already read adds one: a patch loads the stored
                // document, any other change starts from an invalid document for that key.
                if (!documents.containsKey(overlay.change.documentId)) {
                    val change = overlay.change
                    val key = change.documentId
                    documents[key] = if (change is PatchChange) localDocuments.b.k(key)
                    else StoredDocument.invalid(key)
                }
                // highestBatch keeps the largest overlay batch id and stays -1 when there are no
                // overlays.
                highestBatch = Math.max(highestBatch, overlay.batchId)
            }

            localDocuments.h(overlays, documents.keys)
            val update = com.google.firebase.firestore.local.h.a(
                highestBatch,
                localDocuments.a(documents, overlays, Collections.EMPTY_SET)
            )

            val updatedDocuments = update.b
            indexManager.a(updatedDocuments)

            var maxOffset = existingOffset
            for (entry in updatedDocuments) {
                val offset = ReadOffset.fromDocument(entry.value)
                if (offset.compare(maxOffset) > 0) maxOffset = offset
            }

            // The offset starts from the old one, so it never moves backward, and takes the
            // greater of the update's batch id and the old batch id.
            val updatedOffset = ReadOffset(
                maxOffset.version,
                maxOffset.documentId,
                Math.max(update.a, existingOffset.batchId)
            )
            DebugLog.debug("IndexBackfiller", "Updating offset: %s", updatedOffset)
            indexManager.d(nextGroup, updatedOffset)

            // Budget falls by the count of updated documents, not the count first read.
            remainingBudget -= updatedDocuments.size()
            visited.add(nextGroup)
        }

        // Returns the budget consumed, so a start of 50 with 20 left gives 30.
        return startingBudget - remainingBudget
    }

    override fun invoke(args: Any) {
        // Type 0 copies the holder's owner state, type 1 adds the effect, type 3 sets the style,
        // type 4 shifts translation, and any other type, including 5 from the secondary
        // constructor, copies the token value.
        when (type) {
            0 -> {
                (args as EffectReceiver).setState((target as NodeHolder).owner.state)
            }

            1 -> {
                (args as EffectReceiver).addEffect(target as Effect)
            }

            3 -> {
                (args as LayerState).style = target as Style
            }

            4 -> {
                val shift = target as Shift
                val layer = args as LayerState
                // The shift is added rather than assigned, so calls accumulate: dx 4 applied twice
                // moves translationX by 8.
                layer.translationX += shift.dx
                layer.translationY += shift.dy
            }

            else -> {
                (args as LayerState).value = (target as StyleToken).value
            }
        }
    }

    override fun attach(completer: FutureCompleter): Any {
        // Type 28 completes the future when the job finishes; any other type launches a fetch step
        // in the fetcher's scope holding the completer. Each branch returns a fixed label string.
        return when (type) {
            28 -> {
                (target as BackgroundJob).invokeOnCompletion(CallbackDispatcher(completer, 13))
                "Job.asListenableFuture"
            }

            else -> {
                val fetcher = target as DataFetcher
                Launcher.launch(fetcher.scope, null, FetchStep(fetcher, completer, null), 3)
                "FetchData for PipeCameraPresence0"
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        return when (type) {
            // Passes reference.b and reference.a through unchanged; the last flag is true only
            // when a document exists and has local changes.
            10 -> {
                val reference = target as com.google.firebase.firestore.o_2
                val document = task.result as StoredDocument?
                val hasLocalChanges = document != null && document.hasLocalChanges()
                com.google.firebase.firestore.q_2(reference.b, reference.a, document, true, hasLocalChanges)
            }

            // Builds a fresh query from query.a and the same firestore, then pairs it with the
            // task's QueryResult.
            11 -> {
                val query = target as com.google.firebase.firestore.j0_2
                val firestore: FirebaseFirestore = query.b
                com.google.firebase.firestore.l0_2(
                    com.google.firebase.firestore.j0_2(query.a, firestore),
                    task.result as QueryResult,
                    firestore
                )
            }

            12 -> {
                val firestore = (target as t0_2).b
                // A failed lookup rethrows its own exception, so the resulting task fails with the
                // original cause.
                if (!task.isSuccessful) {
                    throw task.exception!!
                }
                val documents = task.result as List<*>
                // Exactly one document is expected; other counts go to the assertion.
                if (documents.size != 1) {
                    Assertions.fail("Mismatch in docs returned from document lookup.")
                }
                val document = documents[0] as StoredDocument
                // Found documents are wrapped with their data; a missing one is wrapped with null
                // data, and both flags are false either way.
                if (document.isFound()) {
                    com.google.firebase.firestore.q_2(firestore, document.id, document, false, false)
                } else {
                    // A document that is neither found nor missing reaches an assertion failure.
                    if (!document.isMissing()) {
                        Assertions.fail(
                            "BatchGetDocumentsRequest returned unexpected document type: "
                                    + StoredDocument::class.java.canonicalName
                        )
                    }
                    com.google.firebase.firestore.q_2(firestore, document.id, null, false, false)
                }
            }

            else -> {
                // A null bundle throws SERVICE_NOT_AVAILABLE; otherwise a registration id, then an
                // unregistered value, is returned as the string.
                val bundle = task.getResult(IOException::class.java) as Bundle?
                if (bundle == null) {
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
                var value = bundle.getString("registration_id")
                if (value == null) {
                    value = bundle.getString("unregistered")
                    if (value == null) {
                        val error = bundle.getString("error")
                        // An RST error becomes INSTANCE_ID_RESET, any other error is thrown as its
                        // own message, and a bundle with none of these keys is logged with a stack
                        // trace before SERVICE_NOT_AVAILABLE is thrown.
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                value
            }
        }
    }

    override fun apply(it: Any): Outcome {
        // Runs the target dispatcher on the input and casts what it returns to Outcome.
        return (target as CallbackDispatcher).invoke(it) as Outcome
    }
}
