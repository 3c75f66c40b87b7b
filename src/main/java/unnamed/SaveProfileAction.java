package unnamed;

final class SaveProfileAction
	implements Action
{

	SaveProfileAction(ChangeProfileAction owner, String fullName, String status, String mobile, int sex, int refuseRequests)
	{
		this.owner = owner;
		this.fullName = fullName;
		this.status = status;
		this.mobile = mobile;
		this.sex = sex;
		this.refuseRequests = refuseRequests;
	}

	/**
	 * Sends the profile (-53), stores refuseRequests under "addFriendStatus", mirrors it on the
	 * player shown, then closes the profile panel; the reply tells whether it was saved.
	 */
	public final void run()
	{
		// The name comes from the profile's player and the other values from the form.
		PacketSender.getInstance().sendSaveProfile(ProfileScreen.getPlayer(ChangeProfileAction.ownerOf(owner)).name, fullName, status, mobile, sex);
		// Saved locally before any reply, so it stays even if the server refuses the profile.
		RecordUtil.saveByte("addFriendStatus", refuseRequests);
		ProfileScreen.getPlayer(ChangeProfileAction.ownerOf(owner)).refuseRequests = refuseRequests;
		// Runs last because it shows the previous screen.
		ChangeProfileAction.ownerOf(owner).hide();
	}

	private final String fullName;
	private final String status;
	private final String mobile;
	private final int sex;
	private final int refuseRequests;
	private final ChangeProfileAction owner;

}
