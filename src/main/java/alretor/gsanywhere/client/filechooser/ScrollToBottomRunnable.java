/*
 * Scrolls the holder's status box scroll view all the way down, but only when the TaskResult
 * passed in is non-null.
 */
package alretor.gsanywhere.client.filechooser;

class ScrollToBottomRunnable implements Runnable
{
  final StatusListener holder;
  
  final TaskResult scrollView;
  
  ScrollToBottomRunnable(StatusListener listener, TaskResult result)
  {
    this.holder = listener;
    this.scrollView = result;
  }
  
  @Override
  public void run()
  {
    if (this.scrollView != null) {
      // 130 == View.FOCUS_DOWN
      this.holder.statusBox.getScrollView().fullScroll(130);
    }
  }
}
