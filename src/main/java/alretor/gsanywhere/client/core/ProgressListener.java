/*
 * Callback contract for transfer progress, given as a percentage, bytes, both, a percentage with
 * an error, or a detailed line.
 */
package alretor.gsanywhere.client.core;

/**
 * Manages the progress of the transfer.
 *
 */
public interface ProgressListener {
	public void onDetail(Object source, long progress, long total, long rate, String text);
	public void onPercent(int percent);
	public void onPercentError(int percent, TransferException exception);
	public void onPercentBytes(int percent, long bytes);
	public void onBytes(long bytes);
}
