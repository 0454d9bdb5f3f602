/*
 * Carries a tapped row's position and IM user id over EventBus, from the friend row holder and the
 * search click handler, to NewAddPeopleActivity, which toggles that person's selection.
 */
package com.elvatra.yychat.okui.addpeople;

public class AddPeopleSelectEvent {
    private int position;
    private String imUserId;

    public AddPeopleSelectEvent(int position, String imUserId) {
        this.position = position;
        this.imUserId = imUserId;
    }

    public String getImUserId() {
        return imUserId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
