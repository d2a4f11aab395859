/*
 * Reads unsigned bytes from data through a public cursor that callers may move.
 */
package media

class ByteReader(@JvmField val data: ByteArray) {
    @JvmField var position = 0

    fun bytesLeft() = data.size - position

    fun readUnsignedByte() = data[position++].toInt() and 0xFF
}
