// Stand-in for the old EaseUI kit: the provider of custom message rows. The app returns none,
// so the stand-in chat list only draws text rows and this type has no members.
package com.hyphenate.easeui.widget.chatrow;

public interface EaseCustomChatRowProvider {
}
