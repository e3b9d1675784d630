package photo.video.selfie.makeup.camera.editor.mixer.util;

import java.util.ArrayList;

/**
 * Holds a title, artist, album and genre for each instance, plus two lists that static fields
 * share across the whole process.
 */
public class MediaLibrary {
	/**
	 * The lists are raw and untyped; setItems and setFavorites replace the reference, so code that
	 * kept the old list keeps seeing the old list.
	 */
	public static ArrayList items= new ArrayList();
	public static ArrayList favorites= new ArrayList();
	
	/**
	 * Fields start as empty strings, so the getters return an empty string until a setter is
	 * called.
	 */
	String title="";
	String artist="";
	String album="";
	String genre="";	
	
	public static ArrayList getItems() {
		return items;
	}
	public static void setItems(ArrayList items) {
		MediaLibrary.items = items;
	}
	public static ArrayList getFavorites() {
		return favorites;
	}
	public static void setFavorites(ArrayList favorites) {
		MediaLibrary.favorites = favorites;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setGenre(String genre) {
		this.genre = genre;
	}
	public String getTitle() {
		return title;
	}
	public void setArtist(String artist) {
		this.artist = artist;
	}
	public String getGenre() {
		return genre;
	}
	public void setAlbum(String album) {
		this.album = album;
	}
	public String getArtist() {
		return artist;
	}
	public String getAlbum() {
		return album;
	}
}
