package components

interface InstanceFactory {
    fun create(token: ComponentSource): Any
}
