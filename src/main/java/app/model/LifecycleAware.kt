package app.model

/** Marks a fragment that attaches its view model to its own lifecycle (BaseModelFragment). */
interface LifecycleAware
