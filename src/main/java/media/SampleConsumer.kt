/*
 * Functional interface that receives timeUs and a reader over the sample bytes.
 */
package media

fun interface SampleConsumer {
    fun dispatchEvent(timeUs: Long, reader: ByteReader)
}
