package com.brinera.hyperion.common;

public final class R {
    private R() {}
}
