package com.brinera.hyperion.data

object ApiConfig {
    /**
     * No trailing slash, because request paths are appended starting with a slash. The JVM system
     * property hyperion.api.url, read on each access, points the app at another server.
     */
    val BASE_URL: String get() = System.getProperty("hyperion.api.url", "https://api-host.example")
}
