package ru.tinkoff.tisdk.auth

/** A step needed a signed-in gateway session and there is none. */
class UnAuthorizedException : Exception()
