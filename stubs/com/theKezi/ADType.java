// Stand-in for the ad network's list of ad sources.
package com.theKezi;

public enum ADType {
	GDT
}
