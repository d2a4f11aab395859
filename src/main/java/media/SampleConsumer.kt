package media

fun interface SampleConsumer {
    fun dispatchEvent(a: Long, l: ByteReader)
}
