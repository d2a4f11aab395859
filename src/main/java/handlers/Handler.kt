/*
 * Receives a method call and answers it through the given MessageReply.
 */
package handlers

import channels.MessageReply

interface Handler {
    fun onMethodCall(call: Any?, result: MessageReply)
}
