// Stand-in for the Flutter firebase_auth plug-in.
package io.flutter.plugins.firebase.auth

import channels.MessageReply

class r_2(@JvmField val wrapped: ArrayList<Any?>, @JvmField val result: MessageReply, type: Int) {
    fun a(error: ArrayList<Any?>) = result.reply(error)

    fun b(value: Any?) {
        wrapped.add(0, value)
        result.reply(wrapped)
    }
}
