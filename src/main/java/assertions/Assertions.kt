package assertions

object Assertions {
    fun fail(message: String): Unit = throw AssertionError(message)
}
