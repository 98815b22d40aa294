package alretor.gsanywhere;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import alretor.gsanywhere.client.s3design.S3Settings;

class AliasConfirmClickListener implements DialogInterface.OnClickListener
{
	final PickS3TransferActivity activity;
	final S3Settings settings;
	final Intent intent;

	AliasConfirmClickListener(PickS3TransferActivity p_activity, S3Settings p_settings,
			Intent p_intent)
	{
		super();
		this.activity = p_activity;
		this.settings = p_settings;
		this.intent = p_intent;
	}

	public void onClick(DialogInterface p_dialog, int p_which)
	{
		p_dialog.dismiss();
		// With nothing selected, the dialog is only dismissed and no transfer starts.
		if (activity.selectedAlias != null)
		{
			String connectionname = activity.selectedAlias.substring(
					"alias://".length(), activity.selectedAlias.length());

			// Settings must be loaded here, before the getters below read the remote folder and
			// extension.
			settings.loadFromPrefs(activity.getSharedPreferences("gsanywhere",
					Context.MODE_PRIVATE), connectionname);

			String remotefolder = settings.getRemoteDir();
			if (remotefolder != null && remotefolder.length() > 0)
			{
				intent.putExtra("remote_folder", remotefolder);
			}

			if (settings.getCpExtension() != null && settings.getCpExtension().length() > 0)
			{
				intent.putExtra("s3_cpextension", settings.getCpExtension());
			}
			activity.startTransferService(activity.selectedAlias, true);
		}
	}
}
