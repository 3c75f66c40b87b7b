package unnamed;

final class AddFriendAction
	implements Action
{

	AddFriendAction(FriendListScreen groupscreen, String s, String s1, String s2, int i, int j)
	{
		owner = groupscreen;
		name = s;
		message = s1;
		greeting = s2;
		typeCode = i;
		statusValue = j;
	}

	/**
	 * Sends the request, stores statusValue under "addFriendStatus", mirrors it on the owner's
	 * friend info, then refreshes the list.
	 */
	public final void run()
	{
		PacketSender.getInstance().sendStringsByte(ButtonFactory.getFriendInfo(FriendListScreen.ownerOf(owner)).name, name, message, greeting, typeCode);
		RecordUtil.saveByte("addFriendStatus", statusValue);
		ButtonFactory.getFriendInfo(FriendListScreen.ownerOf(owner)).selectedIndex = statusValue;
		FriendListScreen.ownerOf(owner).refresh();
	}

	private final String name;
	private final String message;
	private final String greeting;
	private final int typeCode;
	private final int statusValue;
	private final FriendListScreen owner;

}
