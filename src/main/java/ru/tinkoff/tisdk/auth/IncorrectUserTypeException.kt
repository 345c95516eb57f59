package ru.tinkoff.tisdk.auth

/** The gateway does not insure this user; [link] leads to a third-party calculation instead. */
class IncorrectUserTypeException(val link: String) : Exception()
