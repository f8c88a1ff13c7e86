package app.model

/** Marks a fragment whose members the app component injects. */
interface Injectable
