package app.model

/**
 * The generator tabs screen (GeneratorTabsFragment); its indicator calls come through GenStateView.
 */
interface GeneratorTabsListener
