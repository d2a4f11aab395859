package registry

typealias Entry = okhttp3.EventListener
