package alretor.gsanywhere;

/** Transfer listener. */
public interface TransferListener {
	
	/** On event. */
	public void onEvent(TransferMessage message);

}
