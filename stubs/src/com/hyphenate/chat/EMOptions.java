// Stand-in for the Hyphenate (Easemob) chat SDK: the options passed to EMClient.init.
package com.hyphenate.chat;

public class EMOptions {
}
