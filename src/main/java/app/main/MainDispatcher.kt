/*
 * Sealed dispatcher type combining DispatcherBase with DispatcherCapability.
 */
package app.main

import app.dispatch.DispatcherBase
import app.dispatch.DispatcherCapability

sealed class MainDispatcher : DispatcherBase(), DispatcherCapability
