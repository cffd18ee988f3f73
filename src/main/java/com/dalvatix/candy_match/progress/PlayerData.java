/*
 * Holds the player's saved progress (stars per pack and level, six item counters with index 0 as
 * gold, 30 tutorial flags, relic parts and relics, the vote flag and daily reward state) and
 * persists it in libGDX Preferences. One shared instance comes from getInstance, and init must run
 * before other calls, because it builds the lists and arrays, reads saved values over them, then
 * connects the progress listener. Most mutators write through save, while star counts go through
 * saveLocal/writeStars or saveStarCount under per-level keys. applyServerData overlays a server
 * map onto the local state and then saves it.
 */
package com.dalvatix.candy_match.progress;

import app.core.GameUtils;
import com.dalvatix.candy_match.logic.services.Analytics;
import com.dalvatix.candy_match.logic.services.ProgressListener;
import com.dalvatix.candy_match.logic.game.levels.packs.LevelPacks;
import com.dalvatix.candy_match.assets.SoundManager;
import com.dalvatix.candy_match.view.widgets.dialogs.DelayedEvent;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import engine.base.data.goals.counters.GoalCounter;
import game.effects.EffectManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class PlayerData
{
	/**
	 * Six counters: index 0 is gold, read by getGold and changed by changeGold; indices 1 to 5
	 * take the server keys bonus_1 to bonus_5.
	 */
	private ArrayList<Integer> items;
	private ArrayList<Integer> relicParts;
	private ArrayList<Boolean>tutorials;
	private ArrayList<Boolean>relics;
	/**
	 * Indexed stars[pack][level] over two packs sized by LevelPacks.levelCount, holding 0 to 3; 0
	 * marks a level not yet completed.
	 */
	private int [][]stars;
	private boolean[]relicRewarded;
	private int lastLevelPack;
	private long regRewardTime;
	private boolean voted;
	private int starFill;
	/**
	 * Encoded as year*1000 plus day of year, the same form resetStarRewardIfNewDay compares; -1
	 * until the first claim.
	 */
	private int starRewardDay;
	private boolean starRewardGot;
	private ProgressListener listener;
	/**
	 * Created lazily; after resetInstance the next getInstance builds a fresh object that needs
	 * init again.
	 */
	private static PlayerData instance;
	
	public static PlayerData getInstance()
	{
		if(instance==null)
				instance=new PlayerData();
		return instance;
	}
	/**
	 * Only scalar defaults are set here; the lists and arrays stay null until init.
	 */
	public PlayerData()
	{
		regRewardTime=0;
		voted=false;
		starFill=0;
		lastLevelPack=0;
		starRewardGot=false;
		starRewardDay=-1;
	}
	public static void resetInstance()
	{
		instance=null;
	}
	
	public void rateGame()
	{
		voted=true;
		Gdx.net.openURI("market://details?id=com.example.puzzlegame");
		save();
	}
	public void markVoted()
	{
		voted=true;
		save();
	}
	public boolean isVoted()
	{
		return voted;
	}
	
	public boolean isStarRewardClaimed()
	{
		// The daily reset runs before the flag is read, so a claim from an earlier day reads as
		// false.
		getInstance().resetStarRewardIfNewDay();
		return starRewardGot;
	}
	
	public void resetStarRewardIfNewDay()
	{
		Calendar now=Calendar.getInstance();
		// The day is the year times 1000 plus the day of the year, so any later date differs.
		int day=now.get(Calendar.YEAR)*1000+now.get(Calendar.DAY_OF_YEAR);
		// An unclaimed flag is left alone and nothing is saved.
		if(starRewardGot&&day!=starRewardDay)
		{
			starRewardGot=false;
			save();
			System.out.println("Reset star reward day");
		}
	}
	
	public void claimStarReward()
	{
		starRewardGot=true;
		Calendar now=Calendar.getInstance();
		// Uses the same encoding as resetStarRewardIfNewDay so the two values compare.
		starRewardDay=now.get(Calendar.YEAR)*1000+now.get(Calendar.DAY_OF_YEAR);
		save();
	}
	
	/**
	 * Применяем полученные данные поверх сохраненных
	 * @param data данные прогресса
	 */
	public void applyServerData(HashMap<String, Object>data)
	{
		// A missing key or an unparsable value throws; the catch only prints, so fields already
		// set stay changed in memory and saveLocal is skipped.
		try
		{
			items.set(0, Integer.parseInt(data.get("gold").toString()));
			System.out.println("GOLD: "+data.get("gold").toString());
			
			for(int i=1;i<6;++i)
			{
				items.set(i, Integer.parseInt(data.get("bonus_"+i).toString()));
				System.out.println("BONUS"+i+": "+data.get("bonus_"+i).toString());
			}
			
			if(data.containsKey("new_levels"))
			{
				System.out.println("Contains levels");
				
				HashMap<String, Object>levels=(HashMap<String, Object>)data.get("new_levels");
				// new_levels holds maps pack_0 and pack_1, each mapping level_N to a star count
				// that setStarsWithoutSave clamps to 0 to 3.
				for(int pack=0;pack<2;++pack)
				{
					String key="pack_"+pack;
					if(levels.containsKey(key))
					{
						HashMap<String, Object> packData=(HashMap<String, Object>)levels.get(key);
						
						for(int level=0;level<LevelPacks.levelCount(pack);++level)
						{
							key="level_"+level;
							if(packData.containsKey(key))
							{
								int levelStars=Integer.parseInt(packData.get(key).toString());
								setStarsWithoutSave(pack, level, levelStars);
							}
						}
					}
				}
			}
			
			// Gaps are filled before the levels string is applied, so they come from new_levels
			// and local data only.
			fillSkippedStars();
			String packString=data.get("levels").toString();
			System.out.println("CLASSIC LEVELS: "+packString);
			
			// One digit per pack 0 level, written unclamped: "320" sets levels 0, 1 and 2 to 3, 2
			// and 0.
			for(int i=0;i<packString.length();++i)
			{
				stars[0][i]=packString.charAt(i)-'0';
				System.out.println("CLASSIC LEVEL "+i+": "+stars[0][i]);
			}
			
			saveLocal();
			
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
		
	}
	
	//Получаем
	public int getItem(int itemIndex)
	{
		return items.get(itemIndex);
	}
	public int getGold(){return items.get(0);}
	public int getStarFill(){return starFill;}
	public int getRelicPart(int index)
	{
		// An out-of-range index reads as 0 instead of throwing.
		if(index<0||index>=relicParts.size())
			return 0;
		return relicParts.get(index);
	}
	
	public int getStars(int pack, int level)
	{
		// These guards make calls before init or past the arrays return 0.
		if(stars==null)
			return 0;
		if(stars.length<=pack)
			return 0;
		if(stars[pack].length<=level)
			return 0;
		return stars[pack][level];
	}
	
	/**
	 * Scans for the first level with zero stars and returns the index before it: stars 3, 2, 0
	 * give 1, a zero at level 0 gives -1, a full pack gives its last index.
	 */
	public int getLastCompletedLevel(int packID)
	{
		for(int level=0;level<LevelPacks.levelCount(packID);++level)
		{
			if(stars[packID][level]==0)
				return level-1;
		}
		return LevelPacks.levelCount(packID)-1;
	}
	
	public int getUnlockedLevelCount()
	{
		// Adds last completed + 1 per pack, counting the unbroken run of completed levels from the
		// start of each pack.
		int levelCount=0;
		for(int pack=0;pack<2;++pack)
			levelCount+=getLastCompletedLevel(pack)+1;
		return levelCount;
	}
	
	private String levelKey(int packID,int levelID)
	{
		// Pack 1, level 4 gives "level1_4".
		return "level"+packID+"_"+levelID;
	}
	
	public void init()
	{
		// Defaults come first so readPreferences can overwrite list entries by index; the listener
		// connects last.
		initDefaults();
		loadData();
		onInitialized();
		System.out.println("Initialized player data");
	}
	private void initRelicDefaults()
	{
		relicParts=new ArrayList<Integer>();
		for(int i=0; i<4;++i)
			relicParts.add(0);
		relics=new ArrayList<Boolean>();
		// Eight relic and reward flags alongside four part counters.
		relicRewarded=new boolean[8];
		for(int i=0;i<8;++i)
		{
			relics.add(false);
			relicRewarded[i]=false;
		}
	}
	
	private void initDefaults()
	{
		stars=new int[2][];
		for(int pack=0;pack<2;++pack)
		{
			stars[pack]=new int[LevelPacks.levelCount(pack)];
			for(int level=0;level<LevelPacks.levelCount(pack);++level)
				stars[pack][level]=0;
		}
		
		items=new ArrayList<Integer>();
		for(int i=0;i<6;++i)
			items.add(0);
		
		tutorials=new ArrayList<Boolean>();
		for(int i=0;i<30;++i)
			tutorials.add(false);
		
		initRelicDefaults();
	}
	
	private void loadData()
	{
		readPreferences();
	}
	public boolean isTutorialDone(int type)
	{
		return tutorials.get(type);
	}
	
	public void spendGold(int amount)
	{
		// Math.abs makes spendGold(30) and spendGold(-30) both remove 30.
		changeGold(-Math.abs(amount));
	}
	
	public void notifyListener()
	{
		if(listener!=null)
		{
			listener.onProgressChanged();
		}
	}
	
	//--- геймплейные изменения
	
	private void fillSkippedStars()
	{
		//Заполняем пропущенные предыдущие уровни, если они не были получены
		for(int pack=0;pack<2;++pack)
		{
			// Finds the highest level with stars, then gives 3 stars to every empty level below
			// it: 2, 0, 1 becomes 2, 3, 1.
			int lastLevel=-1;
			for(int level=0;level<LevelPacks.levelCount(pack);++level)
			{
				if(getStars(pack, level)>0)
					lastLevel=level;
			}
			for(int level=0;level<lastLevel;++level)
			{
				if(getStars(pack, level)==0)
					setStarsWithoutSave(pack, level, 3);
			}
		}
	}
	
	/**
	 * Same clamping as setStars, but it neither persists nor notifies; bulk loads save once
	 * afterwards.
	 */
	private void setStarsWithoutSave(int pack,int level,int count)
	{
		if(stars.length<=pack)
			return;
		if(stars[pack].length<=level)
			return;
		if(count<0)
			count=0;
		if(count>3)
			count=3;
		stars[pack][level]=count;
	}
	
	public void setStars(int pack,int level,int count)
	{
		if(stars.length<=pack)
			return;
		if(stars[pack].length<=level)
			return;
		if(count<0)
			count=0;
		if(count>3)
			count=3;
		stars[pack][level]=count;
		// Persists only this level's key and flushes, then tells the listener.
		saveStarCount(pack, level);
		
		notifyStars(pack, level, count);
	}
	private void notifyStars(int pack, int level, int count)
	{
		if(listener!=null)
			listener.onStarsChanged(pack, level, count);
	}
	private void saveStarCount(int pack,int level)
	{
		GameUtils.getPrefs().putInteger(levelKey(pack, level), stars[pack][level]);
		GameUtils.getPrefs().flush();
	}
	
	
	
	public void addItem(int itemIndex,int amount)
	{
		// After the add, every counter is floored at 0, not just the changed one; setItem applies
		// no floor.
		items.set(itemIndex,items.get(itemIndex)+amount);
		for(int i=0;i<items.size();++i)
		{
			if(items.get(i)<0)
				items.set(i, 0);
		}
		saveAndNotify();
	}
	
	public void setItem(int index,int amount)
	{
		items.set(index, amount);
		saveAndNotify();
	}
	
	public void addStarFill(int amount)
	{
		starFill+=amount;
		save();
	}
	
	public void setStarFill(int amount)
	{
		starFill=amount;
		save();
	}
	
	
	
	private void saveAndNotify()
	{
		save();
		notifyListener();
	}
	
	public void addGold(int amount)
	{
		// addGold(-60) still adds 60.
		changeGold(Math.abs(amount));
	}
	
	private void changeGold(int amount)
	{
		items.set(0,items.get(0)+amount);
		// Gold floors at 0: 20 gold minus 50 leaves 0.
		if(items.get(0)<0)
			items.set(0,0);
		saveAndNotify();
	}
	
	
	private void readPreferences()
	{
		Preferences prefs=GameUtils.getPrefs();
		// save writes "exists" each time; without it the init defaults stay and sound settings are
		// not touched.
		if(prefs.getBoolean("exists",false))
		{
			// Old pack-less keys load first, then per-pack keys may only raise a value, so the
			// higher of the two formats wins.
			loadClassicStars();			
			
			for(int pack=0;pack<2;++pack)
				for(int i=0;i<LevelPacks.levelCount(pack);++i)
				{
					int starCount=prefs.getInteger(levelKey(pack, i),0);
					if(starCount>stars[pack][i])
						stars[pack][i]=starCount;
				}
			for(int i=0;i<6;++i)
				items.set(i,prefs.getInteger("item"+i,0));
			for(int i=0;i<30;++i)
				tutorials.set(i,prefs.getBoolean("tutor"+i,false));
			
			voted=prefs.getBoolean("voted",false);
			regRewardTime=prefs.getLong("regreward",0);
			starFill=prefs.getInteger("starfill",0);
			starRewardGot=prefs.getBoolean("gotstarrew",false);
			starRewardDay=prefs.getInteger("gsrday",-1);
			
			readRelics(prefs);
			lastLevelPack=prefs.getInteger("lastlvlpack",0);
			
			
			SoundManager.setMusicVolume(prefs.getFloat("music",0.5f));
			SoundManager.setSoundVolume(prefs.getFloat("sound",0.5f));
			SoundManager.setSoundEnabled(prefs.getBoolean("soundon",true),false);
			// Music is only switched off here, never on.
			if(!prefs.getBoolean("musicon",true))
				SoundManager.setMusicEnabled(false,false);
			
			
			System.out.println("Load local data");
		}
	}
	private void readRelics(Preferences prefs)
	{
		for(int i=0;i<4;++i)
			relicParts.set(i, prefs.getInteger("relicpart"+i,0));
		for(int i=0;i<8;++i)
		{
			relics.set(i, prefs.getBoolean("relic"+i,false));
			relicRewarded[i]=prefs.getBoolean("relicreward"+i, false);
		}
	}
	private void saveRelics()
	{
		Preferences prefs=GameUtils.getPrefs();
		
		for(int i=0;i<4;++i)
			prefs.putInteger("relicpart"+i, relicParts.get(i));
		for(int i=0;i<8;++i)
		{
			prefs.putBoolean("relic"+i, relics.get(i));
			prefs.putBoolean("relicreward"+i, relicRewarded[i]);
		}
	}
	public void addRelicParts(ArrayList<GoalCounter>counters)
	{
		for(int i=0; i<counters.size(); ++i)
		{
			GoalCounter c=counters.get(i);
			// Counter types outside 0 to 3 are skipped, and each part count is floored at 0 after
			// adding.
			if(c.getType()>=0&&c.getType()<relicParts.size())
			{
				relicParts.set(c.getType(), relicParts.get(c.getType())+c.getAmount());
				if(relicParts.get(c.getType())<0)
					relicParts.set(c.getType(), 0);
			}
		}
		
		saveLocal();
	}
	
	public void spendRelicParts(ArrayList<GoalCounter>counters)
	{
		for(int i=0; i<counters.size(); ++i)
		{
			GoalCounter c=counters.get(i);
			if(c.getType()>=0&&c.getType()<relicParts.size())
			{
				relicParts.set(c.getType(), relicParts.get(c.getType())-c.getAmount());
				if(relicParts.get(c.getType())<0)
					relicParts.set(c.getType(), 0);
			}
		}
		
		saveLocal();
	}
	
	public boolean isRelicCollected(int type)
	{
		if(type<0||type>=relics.size())
			return false;
		return relics.get(type);
	}
	
	public long getRegRewardTime()
	{
		return regRewardTime;
	}
	public void claimRegReward()
	{
		// The effect is queued, then 60 gold is added (which saves and notifies), then the
		// timestamp is stored and saved again.
		EffectManager.getInstance().add(new DelayedEvent(60));
		addGold(60);
		regRewardTime=Calendar.getInstance().getTimeInMillis();
		saveLocal();
	}
	
	//Ключи вида levelN без номера набора, читаются до первого пустого
	private void loadClassicStars()
	{
		for(int i=0;i<LevelPacks.levelCount(0);++i)
		{
			int starCount=GameUtils.getPrefs().getInteger("level"+i,0);
			if(starCount<=0)
				break;
			// These pack-less keys only feed pack 0.
			stars[0][i]=starCount;
		}
	}
	
	public void collectRelic(int type)
	{
		if(type<0||type>=relics.size())
			return;
		relics.set(type, true);
		saveLocal();
	}
	
	public void markRelicRewarded(int type)
	{
		// The bound 8 matches the length of relicRewarded.
		if(type<0||type>=8)
			return;
		relicRewarded[type]=true;
		saveLocal();
	}
	
	public boolean isRelicRewarded(int type)
	{
		if(type<0||type>=8)
			return false;
		return relicRewarded[type];
	}
	
	private void onInitialized()
	{
		connectListener();
	}
	
	public void markTutorialDone(int type)
	{
		// Only the upper bound is checked; a negative type reaches ArrayList.set and throws
		// IndexOutOfBoundsException.
		if(tutorials.size()<=type)
			return;
		tutorials.set(type,true);
		save();
	}
	
	private void saveLocal()
	{
		// save writes everything except stars; writeStars then adds every per-level key and
		// flushes again.
		save();
		writeStars();
		System.out.println("Saved local data");
	}
	private void writeStars()
	{
		Preferences prefs=GameUtils.getPrefs();
		for(int pack=0;pack<2;++pack)
			for(int i=0;i<LevelPacks.levelCount(pack);++i)
			{
				prefs.putInteger(levelKey(pack, i), stars[pack][i]);
			}
		
		GameUtils.getPrefs().flush();
	}
	public void save()
	{
		Preferences prefs=GameUtils.getPrefs();
		
		prefs.putBoolean("exists",true);
		for(int i=0;i<6;++i)
			prefs.putInteger("item"+i,items.get(i));
		
		prefs.putLong("regreward",regRewardTime);
		for(int i=0;i<30;++i)
			prefs.putBoolean("tutor"+i,tutorials.get(i));
		
		prefs.putBoolean("voted",voted);
		prefs.putInteger("starfill",starFill);
		
		prefs.putBoolean("gotstarrew",starRewardGot);
		prefs.putInteger("gsrday",starRewardDay);
		
		saveRelics();
		
		// SoundManager settings are stored here so the next readPreferences restores them.
		prefs.putFloat("sound",SoundManager.getSoundVolume());
		prefs.putFloat("music",SoundManager.getMusicVolume());
		prefs.putBoolean("soundon",SoundManager.isSoundEnabled());
		prefs.putBoolean("musicon",SoundManager.isMusicEnabled());
		prefs.putInteger("lastlvlpack",lastLevelPack);
		
		prefs.flush();
		System.out.println("Save player data");
	}
	
	public void connectListener()
	{
		// Replaces any earlier listener; the call on the next line needs Analytics to return a
		// non-null one.
		listener=Analytics.getInstance().getProgressListener();
		listener.setProgress(Analytics.getInstance().getTracker().getCurrentProgress());
	}
	
	public void showMessage(String text)
	{
		// Unlike notifyListener there is no null check, so calling before connectListener throws
		// NullPointerException.
		listener.onMessage(text);
	}
}
