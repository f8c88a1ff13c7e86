package app.model

/**
 * The gen-control single dashboard (app.generator2.GeneratorFragment), the view its GeneratorModel is attached to.
 */
interface GeneratorScreen
