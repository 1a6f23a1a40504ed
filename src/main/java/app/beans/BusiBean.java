package app.beans;

public class BusiBean {

	    public String english;
	    public String bangla;

	    public BusiBean(int id, String english, String bangla, String chapt) {
	        this.english = english;
	        this.bangla = bangla;
	    }

	    @Override
	    public String toString() {
	        return "busi_Bean [english=" + english + ", bangla=" + bangla + "]";
	    }
}
