package com.zipoapps.premiumhelper;

/** Test-only switch of the premium stand-in's billing state; the app itself is always unpaid. */
public final class PaidState {
    public static void setPaid(boolean value) {
        d_2.paid = value;
    }
}
