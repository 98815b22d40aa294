/*
 * Builds a SyncPlan that compares a local folder tree with a remote one and lists the actions
 * needed to mirror them. After the setters, getSyncPlan gathers entries from both file systems, or
 * takes lists given through setLocalEntries and setRemoteEntries. It then matches each remote item
 * against copies of the local items, and each local copy against the remote items. The cancelled
 * flag, set by setPaused, is polled in every loop so a partial plan can be returned. setSyncState
 * and setPendingState push a SyncState's lists to the local and remote file systems, gated by
 * deletionsEnabled and recursive.
 */
package alretor.gsanywhere.client.sync;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import alretor.gsanywhere.client.filechooser.FileItem;
import alretor.gsanywhere.client.filechooser.FileSystem;
import alretor.gsanywhere.client.filechooser.local.FileItemImpl;
import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.client.util.DebugLog;

public class MirrorStatusProcessor implements SyncTask {
	
	private static final String LOG_TAG = MirrorStatusProcessor.class.getName();
	
	
	/**
	 * Read by isPaused, so it also gates the flagging done in setSyncState and setPendingState,
	 * not just the delete actions in getSyncPlan.
	 */
	private boolean deletionsEnabled = false;
	/**
	 * Read by isFailed as well as by getSyncPlan, where it decides whether collectEntries descends
	 * into subfolders.
	 */
	private boolean recursive = false;
	private FileSystem localSource = null;
	private FileSystem remoteSource = null;
	private FileItem localFolder = null;
	private FileItem remoteFolder = null;
	private FileFilter2 localFilter = null;
	private FileFilter2 remoteFilter = null;
	/**
	 * getSyncPlan acts on values 1 and 0 only; any other value still collects and matches entries
	 * but adds no sync items.
	 */
	private int syncMode = 1;
	/**
	 * Used only in syncMode 1 when two file sizes match: 2 compares dates either way, 3 only flags
	 * a newer remote date, and any other value, including the default 1, relies on size alone.
	 */
	private int comparisonMode = 1;
	/**
	 * Polled by collectEntries and by both passes; getSyncPlan resets it to false on entry, so a
	 * cancel set before the call has no effect.
	 */
	private boolean cancelled = false;
	private String searchText = null;
	private boolean includeLists = false;
	private boolean includeFolders = false;
	private boolean ignoreErrors = false;
	private Context context = null; 
	/**
	 * When non-null, used instead of walking localSource; getSyncPlan works on copies of these
	 * entries, so their levels stay untouched.
	 */
	private List localEntries = null; 
	/**
	 * When non-null, used instead of walking remoteSource; unlike the local list, these entries
	 * get their levels set directly by pass 1.
	 */
	private List remoteEntries = null; 
	
	public MirrorStatusProcessor(FileSystem localSource,
			FileItem localFolder, FileSystem remoteSource, FileItem remoteFolder, int mode) {
		super();
		this.localSource = localSource;
		this.localFolder = localFolder;
		this.remoteSource = remoteSource;
		this.remoteFolder = remoteFolder;
		this.syncMode = mode;
		this.searchText = null;
	}
	
	/**
	 * Appends accepted children of baseFolder to result, depth first, and stops early once
	 * cancelled is set. If the filter rejects baseFolder, nothing is added, and baseFolder itself
	 * is never added. The recursive parameter, not the field, decides descent.
	 */
	private void collectEntries(FileSystem source, FileItem baseFolder,
			List result, boolean recursive, FileFilter2 filter) {
		
		if(filter != null) {
			if(!filter.accepts(baseFolder)) {
				return;
			}
		}
		
		List listing = source.listFolders(baseFolder);
		
		// A null or empty listing leaves result unchanged.
		if(listing != null && listing.size()>0) {
			Iterator it = listing.iterator();
			FileItem item = null;
			while(it.hasNext() && !cancelled) {
				item = (FileItem) it.next();
				
				if(item!=null) {
					if(filter!=null) {
						if(!filter.accepts(item)) {
							item = null;
						}
					}
				}
				
				if(item!=null) {
					// Type 1 is a folder
					if(item.getType() == 1) {
						// The folder is added before its children, so parents come before their
						// contents. The folder is added once when either recursive or
						// includeFolders is set.
						if(recursive) {
							result.add(item);
							collectEntries(source, item,result,recursive,filter);
						}
						else if(includeFolders) {
							result.add(item);
						}
					}
					else {
						result.add(item);
					}	
				}
			}
		}
	}

	@Override
	public String getTitle() {
		// Stays null until setSearchText is called, because the constructor clears searchText.
		return searchText;
	}
	
	public void setComparisonMode(int comparisonMode) {
		this.comparisonMode = comparisonMode;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	public void setLocalEntries(List localEntries) {
		this.localEntries = localEntries;
	}

	@Override
	public void setSyncState(SyncState state) {
		// isPaused reports deletionsEnabled and isFailed reports recursive, so local files to
		// delete get setFlagged(false) only with deletions enabled, and local folders to delete
		// get setFlagged(true) only when both flags are set.
		if(isPaused()) {
			Iterator it = state.getLocalFilesToDelete().iterator();
			while(it.hasNext()) {
				localSource.setFlagged((FileItem)it.next(),false);
			}
			if(isFailed()) {
				it = state.getLocalFoldersToDelete().iterator();
				while(it.hasNext()) {
					localSource.setFlagged((FileItem)it.next(),true);
				}	
			}
		}
		// With recursive set, canDownload is called once for each local folder to create.
		if(isFailed()) {
			Iterator it = state.getLocalFoldersToCreate().iterator();
			while(it.hasNext()) {
				localSource.canDownload((FileItem)it.next());
			}
		}
		
	}

	public void setLocalFilter(FileFilter2 localFilter) {
		this.localFilter = localFilter;
	}

	@Override
	public void setPaused(boolean cancelled) {
		this.cancelled = cancelled;
		if(remoteSource!=null) {
			if(cancelled) {
				remoteSource.isBusy();
			}
		}
	}

	public void setRemoteEntries(List remoteEntries) {
		this.remoteEntries = remoteEntries;
	}

	@Override
	public void setPendingState(SyncState state) {
		if(isPaused()) {
			Iterator it = state.getRemoteFilesToDelete().iterator();
			while(it.hasNext()) {
				remoteSource.setFlagged((FileItem)it.next(),false);
			}
			if(isFailed()) {
				it = state.getRemoteFoldersToDelete().iterator();
				while(it.hasNext()) {
					// The changedir.notification property is set to disabled just before each
					// folder call and removed right after it.
					remoteSource.getProperties().put("changedir.notification", "disabled");
					remoteSource.setFlagged((FileItem)it.next(),true);
					remoteSource.getProperties().remove("changedir.notification");
				}	
			}
		}
		if(isFailed()) {
			Iterator it = state.getRemoteFoldersToCreate().iterator();
			while(it.hasNext()) {
				remoteSource.canDownload((FileItem)it.next());
			}
		}
	}

	public void setIncludeLists(boolean includeLists) {
		this.includeLists = includeLists;
	}

	public void setRemoteFilter(FileFilter2 remoteFilter) {
		this.remoteFilter = remoteFilter;
	}

	@Override
	public boolean isFinished() {
		return cancelled;
	}

	public void setIncludeFolders(boolean includeFolders) {
		this.includeFolders = includeFolders;
	}

	@Override
	public boolean isPaused() {
		return deletionsEnabled;
	}

	public void setIgnoreErrors(boolean ignoreErrors) {
		this.ignoreErrors = ignoreErrors;
	}

	@Override
	public boolean isFailed() {
		return recursive;
	}

	@Override
	public FileItem getLocalRoot() {
		return localFolder;
	}

	public void setDeletionsEnabled(boolean deletionsEnabled) {
		this.deletionsEnabled = deletionsEnabled;
	}

	@Override
	public FileItem getRemoteRoot() {
		return remoteFolder;
	}

	public void setRecursive(boolean recursive) {
		this.recursive = recursive;
	}

	@Override
	public int getStatus() {
		return syncMode;
	}

	@Override
	public FileSystem getLocalListing() {
		return localSource;
	}
	
	@Override
	public FileSystem getRemoteListing() {
		return remoteSource;
	}

	/**
	 * Returns an empty plan unless both roots are type 1 or 3. Each pass scans the whole other
	 * list for every item, so 1,000 remote and 1,000 local entries mean up to 2,000,000
	 * comparisons.
	 */
	@Override
	public SyncPlan getSyncPlan() {
		DebugLog.debug(LOG_TAG,"processMirrorStatus started");

		cancelled = false;
		SyncPlan result = new SyncPlan();
		List syncItems = result.getPendingItems();
		
		if(remoteFolder.getType() == 1 || remoteFolder.getType() == 3) {
			if(localFolder.getType() == 1 || localFolder.getType() == 3) {
			
				int bytes_total = 0;
				DebugLog.debug(LOG_TAG,"processMirrorStatus load remote folder");
				// Collect remote items
				List remoteItems = new ArrayList();
				try {
					// The check runs even when remoteEntries were supplied. An offline device
					// therefore fails here or, with ignoreErrors, continues with an empty remote
					// list.
					if(!AppUtils.isOnlineAndConnected(AppUtils.toAppSettings(remoteSource), context)) {
						throw new Exception("Data connection not available");
					}
					if(remoteEntries!=null) {
						remoteItems = remoteEntries;
					}
					else {
						collectEntries(remoteSource, remoteFolder, remoteItems, recursive,remoteFilter);
					}
				}
				catch(Exception x) {
					if(ignoreErrors) {
						DebugLog.error(LOG_TAG,"Skipping: "+x.getMessage());
					}
					else {
						// sneakyThrow always throws, so this throw only tells the compiler the
						// branch ends; the checked exception leaves getSyncPlan without being
						// declared.
						throw sneakyThrow(x);
					}
				}
				// The plan's total is the remote item count and its done value the local item
				// count, so 40 remote and 25 local entries give 40 and 25.
				bytes_total = remoteItems.size();
				result.setBytesTotal(bytes_total);
				if(includeLists) {
					result.setUpdates(remoteItems);
				}
				
				
				int bytes_done = 0;
				DebugLog.debug(LOG_TAG,"processMirrorStatus load local folder");
				// Collect local items
				List localItems = new ArrayList();
				if(localEntries!=null) {
					localItems = localEntries;
				}
				else  {
					collectEntries(localSource, localFolder, localItems, recursive,localFilter);
				}
				bytes_done = localItems.size();
				result.setBytesDone(bytes_done);
				
				List refLocalItems = new ArrayList();
				//Copy local
				Iterator lit = localItems.iterator();
				FileItem tempItem = null;
				FileItem refItem = null;
				while(lit.hasNext()) {
					tempItem = (FileItem) lit.next();
					// Copies keep the setLevel calls in pass 2 off the collected or supplied local
					// entries. Sync items and the deletes list refer to these copies.
					refItem = new FileItemImpl(tempItem.getName(),tempItem.getLabel(),tempItem.getDate(),tempItem.getSize(),tempItem.getType());
					refLocalItems.add(refItem);
				}
				
				if(includeLists) {
					result.setDeletes(refLocalItems);
				}
				
				// The comparator gets a copy of the local root and the original remote root. A
				// compare result of 0 marks a local and a remote entry as the same item.
				FileItemImpl ldiff = new FileItemImpl(localFolder.getName(), localFolder.getLabel(), localFolder.getDate(), localFolder.getSize(), localFolder.getType());
				
				int remoteItems_count = remoteItems.size();
				int refLocalItems_count = refLocalItems.size();
				// Iterate remote items and check against local items
				FileItem ritem = null;
				FileItem litem = null;
				FileItem aitem = null;
				long d1 = 0;
				long d2 = 0;
				
				RelativePathComparator comparator = new RelativePathComparator(ldiff, remoteFolder);
				// A cancel during collection returns the plan with its counts set but no items.
				if(cancelled) {
					return result;
				}
				DebugLog.debug(LOG_TAG,"processMirrorStatus Pass #1, Remote files: "+remoteItems_count+", Local files: "+refLocalItems_count);
				d1 = System.currentTimeMillis();
				Iterator it = remoteItems.iterator();
				
				while(it.hasNext()) {
					if(cancelled) {
						return result;
					}
					
					ritem = (FileItem) it.next();
					
					litem = null;
					Iterator localIt = refLocalItems.iterator();
					
					// Loop for local item
					while(localIt.hasNext()) {
						if(cancelled) {
							return result;
						}
						
						aitem = (FileItem) localIt.next();
						
						// The first local match wins. Level 2 marks a matched remote item and may
						// be raised to 3 below. Unmatched items end at level 0 (remote only) or 1
						// (local only).
						if(comparator.compare(aitem, ritem)==0) {
							ritem.setLevel(2);
							litem = aitem;
							break;
						}
					}	
	
					// syncMode 1: remote-only items get action 1, and files whose content differs
					// get action 3.
					if ( syncMode == 1) {
						if(litem==null) {
							// Remote item has no local counterpart
							ritem.setLevel(0);
							SyncItem uitem = new SyncItem(null, ritem);
							uitem.setAction(1);
							syncItems.add(uitem);
						}
						else {
							// Compare content
							if(ritem.getType() == 0 && litem.getType() == 0) {
								if(ritem.getSize() != litem.getSize()) {
									// Sizes differ
									ritem.setLevel(3);	
									SyncItem uitem = new SyncItem(litem, ritem);
									uitem.setAction(3);
									syncItems.add(uitem);
								}
								else {
									if(comparisonMode == 2) {
										// Dates differ by more than 2 seconds
										long diff = Math.abs(ritem.getDate()-litem.getDate());
										// For example, dates 10,000 and 7,500 ms differ by 2,500,
										// which is over the 2,000 ms tolerance, so action 3 is
										// added; a 1,500 ms gap counts as equal.
										if(diff>2000) {
											ritem.setLevel(3);	
											SyncItem uitem = new SyncItem(litem, ritem);
											uitem.setAction(3);
											syncItems.add(uitem);
										}
									}
									else if(comparisonMode == 3) {
										// Remote date is more than 2 seconds newer
										long diff = ritem.getDate()-litem.getDate();
										// Here the sign matters: a local date 2,500 ms newer gives
										// -2,500 and no action.
										if(diff>2000) {
											ritem.setLevel(3);	
											SyncItem uitem = new SyncItem(litem, ritem);
											uitem.setAction(3);
											syncItems.add(uitem);
										}
									}
								}
							}
						}
					}
					else if (syncMode == 0) {
						// syncMode 0: remote-only items get action 2 only with deletions enabled,
						// and differing sizes get action 3; dates are never compared.
						if(litem==null) {
							// Remote item has no local counterpart
							ritem.setLevel(0);
							if(deletionsEnabled) {
								SyncItem ddoc = new SyncItem(null, ritem);
								ddoc.setAction(2);
								syncItems.add(ddoc);
							}
						}
						else {
							// Compare content
							if(ritem.getType() == 0 && litem.getType() == 0) {
								if(ritem.getSize() != litem.getSize()) {
									// Sizes differ
									ritem.setLevel(3);	
									SyncItem uitem = new SyncItem(litem, ritem);
									uitem.setAction(3);
									syncItems.add(uitem);
								}
							}
						}
					}
				}
	
				DebugLog.debug(LOG_TAG,"processMirrorStatus Pass #1 completed in: "+(System.currentTimeMillis()-d1)+" ms");

				if(cancelled) {
					return result;
				}
				DebugLog.debug(LOG_TAG,"processMirrorStatus Pass #2, Local files: "+refLocalItems_count+", Remote files: "+remoteItems_count);
				d2 = System.currentTimeMillis();
				Iterator it2 = refLocalItems.iterator();
				while(it2.hasNext()) {
					if(cancelled) {
						return result;
					}
					
					litem = (FileItem) it2.next();
					
					ritem = null;
					it = remoteItems.iterator();
					// Loop for remote item
					while(it.hasNext()) {
						if(cancelled) {
							return result;
						}
						
						aitem = (FileItem) it.next();
						
						if(comparator.compare(litem, aitem)==0) {
							// Takes the level that pass 1 gave this remote item, since compare is
							// called with the same argument order in both passes.
							litem.setLevel(aitem.getLevel());
							ritem = aitem;
							break;
						}
					}
					
					if ( syncMode == 1) {
						// syncMode 1: local-only items get level 1 and, with deletions enabled,
						// action 2.
						if(ritem==null) {
							// Local item has no remote counterpart
							litem.setLevel(1);	
							if(deletionsEnabled) {
								SyncItem ddoc = new SyncItem(litem, null);
								ddoc.setAction(2);
								syncItems.add(ddoc);
							}
						}
					}
					else if (syncMode == 0) {
						// syncMode 0: every local-only item gets action 1, whatever
						// deletionsEnabled says.
						if(ritem==null) {
							// Local item has no remote counterpart
							litem.setLevel(1);	
							SyncItem uitem = new SyncItem(litem,null);
							uitem.setAction(1);
							syncItems.add(uitem);
						}
					}
				}	
				DebugLog.debug(LOG_TAG,"processMirrorStatus Pass #2 completed in: "+(System.currentTimeMillis()-d2)+" ms");
			}
		}
		DebugLog.debug(LOG_TAG,"processMirrorStatus completed");
		return result;
	}

	public boolean isIncludeLists() {
		return includeLists;
	}

	public boolean isIncludeFolders() {
		return includeFolders;
	}

	public boolean isIgnoreErrors() {
		return ignoreErrors;
	}

	public List getLocalEntries() {
		return localEntries;
	}

	public List getRemoteEntries() {
		return remoteEntries;
	}

	public Context getContext() {
		return context;
	}

	public int getComparisonMode() {
		return comparisonMode;
	}

	public FileFilter2 getLocalFilter() {
		return localFilter;
	}

	public FileFilter2 getRemoteFilter() {
		return remoteFilter;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
