/*
 * Plain data holder whose constructor arguments don't follow the field letters' order: the first,
 * name, goes to b and the fifth, id, to a.
 */
package main.opalyer.business;

/**
 * The game's info.
 */
public class a_2 {

	/** Id. */
	public String a;
	/** Name. */
	public String b;
	/** Version. */
	public String c;
	/** Writer. */
	public String d;
	/** Description. */
	public String e;
	/** Save folder. */
	public String f;

	public a_2(String name, String version, String description, String writer, String id, String folder) {
		this.b = name;
		this.c = version;
		this.e = description;
		this.d = writer;
		this.a = id;
		this.f = folder;
	}
}
