package com.brinera.hyperion.data

object ApiConfig {
    /**
     * No trailing slash, because request paths are appended starting with a slash.
     */
    const val BASE_URL = "https://api-host.example"
}
