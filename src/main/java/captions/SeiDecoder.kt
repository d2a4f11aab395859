/*
 * consume reads each SEI message's type and size, checks payloads of type 4 against the caption
 * header, and has consumeCaptionData give every output its own reader over the caption triplets.
 */
package captions

import media.ByteReader
import media.SampleConsumer

// ATSC A/53 closed captions carried in H.264/H.265 SEI messages.
object SeiDecoder {
    // Country code, provider code, user identifier and user data type code.
    private val CAPTION_HEADER = listOf(0xB5, 0x00, 0x31) + "GA94".map { it.code } + 3

    fun consume(timeUs: Long, reader: ByteReader, outputs: Array<SampleConsumer>) {
        // A message needs at least a type byte and a size byte, so a single trailing byte such as
        // 0x80 ends the loop.
        while (reader.bytesLeft() > 1) {
            val payloadType = readValue(reader)
            // The end is fixed before the header check reads anything, so resetting to it skips
            // whatever payload was not read.
            val end = readValue(reader) + reader.position
            if (payloadType == 4 && CAPTION_HEADER.all { reader.readUnsignedByte() == it }) {
                consumeCaptionData(timeUs, reader, outputs)
            }
            reader.position = end
        }
    }

    fun consumeCaptionData(timeUs: Long, reader: ByteReader, outputs: Array<SampleConsumer>) {
        val flags = reader.readUnsignedByte()
        // Skips the em_data byte that follows the flags.
        reader.position++
        if (flags and 0x40 != 0) {
            // Flags 0x42 have bit 0x40 set and a count of 2, so 6 bytes are copied.
            val bytes = reader.data.copyOfRange(reader.position, reader.position + (flags and 0x1F) * 3)
            outputs.forEach { it.dispatchEvent(timeUs, ByteReader(bytes)) }
        }
    }

    private fun readValue(reader: ByteReader): Int {
        var value = 0
        var b: Int
        do {
            b = reader.readUnsignedByte()
            value += b
        } while (b == 0xFF)
        return value
    }
}
