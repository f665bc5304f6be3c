/*
 * Holds an ImageView together with its ProgressBar, so the pair can be passed around as one object
 * through plain setters and getters.
 */
package com.taldavo.searchenginevideos;

import android.widget.ImageView;
import android.widget.ProgressBar;

public class PbAndImage 
{
	private ImageView img;
	private ProgressBar bar;
	public PbAndImage() 
	{
	}
	public void setimage(ImageView im)
	{
		img=im;
	}
	public void setpb(ProgressBar pb)
	{
		bar=pb;
	}
	public ImageView getimg()
	{
		return(img);
	}
	public ProgressBar getpb()
	{
		return(bar);
	}
}
