package registry

typealias Key = okhttp3.Call
