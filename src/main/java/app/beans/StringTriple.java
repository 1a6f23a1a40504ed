package app.beans;

public class StringTriple {

	public StringTriple(String f, String s, String t){
		first = f;
		second = s;
		third = t;
	}

	public String first;
	public String second;
	public String third;
}
