// Stand-in for the Yomob ad SDK: the paying-user tiers.
package com.soulgame.sgsdk.tgsdklib;

public enum TGPayingUser {
	TGNonPayingUser, TGSmallPaymentUser, TGMediumPaymentUser, TGLargePaymentUser
}
