/*
 * Functional interface that receives one reply value, which may be null.
 */
package channels

fun interface MessageReply {
    fun reply(message: Any?)
}
