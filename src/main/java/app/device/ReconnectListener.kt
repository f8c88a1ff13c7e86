package app.device

interface ReconnectListener {

    /**
     * Reports a reconnect outcome along with the MACs involved and the attempt messages.
     */
    fun onResult(result: ReconnectResult, macsToReconnect: List<String>, attemptMsgs: List<String>)

    fun stop()
    
}
