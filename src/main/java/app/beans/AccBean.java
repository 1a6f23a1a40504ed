package app.beans;

public class AccBean {

	    public String english;
	    public String bangla;

	    public AccBean(int id, String english, String bangla, String chapt) {
	        this.english = english;
	        this.bangla = bangla;
	    }

	    @Override
	    public String toString() {
	        return "acc_Bean [english=" + english + ", bangla=" + bangla + "]";
	    }

}
