package unnamed;

final class AddFriendAction
	implements Action
{

	AddFriendAction(ChangeNameAction groupscreen, String s, String s1, String s2, int i, int j)
	{
		owner = groupscreen;
		name = s;
		message = s1;
		greeting = s2;
		typeCode = i;
		statusValue = j;
	}

	/**
	 * Sends the profile (-53), stores statusValue under "addFriendStatus", mirrors it on the
	 * player shown, then closes the profile panel; the reply tells whether it was saved.
	 */
	public final void run()
	{
		PacketSender.getInstance().sendStringsByte(ButtonFactory.getPlayer(ChangeNameAction.ownerOf(owner)).name, name, message, greeting, typeCode);
		RecordUtil.saveByte("addFriendStatus", statusValue);
		ButtonFactory.getPlayer(ChangeNameAction.ownerOf(owner)).selectedIndex = statusValue;
		ChangeNameAction.ownerOf(owner).hide();
	}

	private final String name;
	private final String message;
	private final String greeting;
	private final int typeCode;
	private final int statusValue;
	private final ChangeNameAction owner;

}
