package bindings

import okhttp3.Call
import okhttp3.EventListener
import registry.Key

interface Binding : EventListener.Factory {
    fun getTarget(q: Key): Any

    override fun create(call: Call): EventListener = getTarget(call) as EventListener
}
