// Stand-in for the channel SDK's settings: the channel the game runs in.
package com.benyq.vrgrb.brik;

public class F {
	public String mChannelID;
}
