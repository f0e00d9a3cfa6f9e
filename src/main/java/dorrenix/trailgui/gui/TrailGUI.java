/*
 * Builds the trail picker menu: a single page of size 36 titled TrailGUI, whose indices 0 to 30
 * each hold a named item for one trail effect. When the clicker is a player, clicking a button
 * calls UseTrailCommand.onCommand with the effect key as the only argument, so the menu goes
 * through the command's handling rather than applying trails itself.
 */
package dorrenix.trailgui.gui;

import dorrenix.plugin.event.EventDispatcher;
import dorrenix.plugin.gui.CollatedPages;
import dorrenix.plugin.gui.Page;
import dorrenix.plugin.gui.PageClickAction;
import dorrenix.plugin.items.AbstractItemStack;
import dorrenix.trailgui.Main;
import dorrenix.trailgui.TrailGUIPlugin;
import dorrenix.trailgui.command.UseTrailCommand;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class TrailGUI extends CollatedPages {

	/**
	 * Reaches the plugin through Main.plugin, so Main must already have created its TrailGUIPlugin
	 * and that plugin must have registered usetrail; the cast expects the UseTrailCommand that
	 * registerCommands sets up there.
	 */
	public TrailGUI(EventDispatcher ed) {
		super(ed);
		
		Main main = (Main) Main.plugin;
		TrailGUIPlugin tgp = main.getTrailGUIPlugin();
		UseTrailCommand utc = (UseTrailCommand) tgp.getCommand("usetrail");
		
		String title = "TrailGUI";
		// With 36 as the size and buttons placed at indices 0 to 30, indices 31 to 35 get no
		// button.
		Page page1 = new Page(title, 36, ed);
		// Each button pairs a one-item stack renamed by AbstractItemStack.setName with a click
		// action for a lowercase effect key; several buttons share an icon, so only the name tells
		// them apart.
		page1.setButton(0, AbstractItemStack.setName("Normal Explosion",new ItemStack(Material.TNT,1)), initPageClickAction(utc,"explosion_normal"));
		page1.setButton(1, AbstractItemStack.setName("Large Explosion",new ItemStack(Material.TNT,1)), initPageClickAction(utc,"explosion_large"));
		page1.setButton(2, AbstractItemStack.setName("Huge Explosion",new ItemStack(Material.TNT,1)), initPageClickAction(utc,"explosion_huge"));
		page1.setButton(3, AbstractItemStack.setName("Firework Spark",new ItemStack(Material.FIREWORK,1)), initPageClickAction(utc,"fireworks_spark"));
		// The label says water only because TrailGUIListener draws WATER_BUBBLE only while the
		// player's block is water.
		page1.setButton(4, AbstractItemStack.setName("Water Bubble (Water Only)",new ItemStack(Material.WATER_BUCKET,1)), initPageClickAction(utc,"water_bubble"));
		page1.setButton(5, AbstractItemStack.setName("Water Splash",new ItemStack(Material.WATER_BUCKET,1)), initPageClickAction(utc,"water_splash"));
		page1.setButton(6, AbstractItemStack.setName("Water Wake",new ItemStack(Material.WATER_BUCKET,1)), initPageClickAction(utc,"water_wake"));
		page1.setButton(7, AbstractItemStack.setName("Suspended",new ItemStack(Material.OBSIDIAN,1)), initPageClickAction(utc,"suspended"));
		page1.setButton(8, AbstractItemStack.setName("Suspended Depth",new ItemStack(Material.BEDROCK,1)), initPageClickAction(utc,"suspended_depth"));
		page1.setButton(9, AbstractItemStack.setName("Crit",new ItemStack(Material.ARROW,1)), initPageClickAction(utc,"crit"));
		page1.setButton(10, AbstractItemStack.setName("Magic Crit",new ItemStack(Material.DIAMOND_SWORD,1)), initPageClickAction(utc,"crit_magic"));
		page1.setButton(11, AbstractItemStack.setName("Normal Smoke",new ItemStack(Material.COAL,1)), initPageClickAction(utc,"smoke_normal"));
		page1.setButton(12, AbstractItemStack.setName("Large Smoke",new ItemStack(Material.COAL_BLOCK,1)), initPageClickAction(utc,"smoke_large"));
		page1.setButton(13, AbstractItemStack.setName("Witch Spell",new ItemStack(Material.CAULDRON_ITEM,1)), initPageClickAction(utc,"spell_witch"));
		page1.setButton(14, AbstractItemStack.setName("Water Drip",new ItemStack(Material.WATER_BUCKET,1)), initPageClickAction(utc,"drip_water"));
		page1.setButton(15, AbstractItemStack.setName("Lava Drip",new ItemStack(Material.LAVA_BUCKET,1)), initPageClickAction(utc,"drip_lava"));
		page1.setButton(16, AbstractItemStack.setName("Angry Villager",new ItemStack(Material.ANVIL,1)), initPageClickAction(utc,"villager_angry"));
		page1.setButton(17, AbstractItemStack.setName("Happy Villager",new ItemStack(Material.POTATO_ITEM,1)), initPageClickAction(utc,"villager_happy"));
		page1.setButton(18, AbstractItemStack.setName("Town Aura",new ItemStack(Material.ARMOR_STAND,1)), initPageClickAction(utc,"town_aura"));
		page1.setButton(19, AbstractItemStack.setName("Portal",new ItemStack(Material.NETHERRACK,1)), initPageClickAction(utc,"portal"));
		page1.setButton(20, AbstractItemStack.setName("Enchantment Table",new ItemStack(Material.ENCHANTMENT_TABLE,1)), initPageClickAction(utc,"enchantment_table"));
		page1.setButton(21, AbstractItemStack.setName("Flame",new ItemStack(Material.FLINT_AND_STEEL,1)), initPageClickAction(utc,"flame"));
		page1.setButton(22, AbstractItemStack.setName("Lava",new ItemStack(Material.LAVA_BUCKET,1)), initPageClickAction(utc,"lava"));
		page1.setButton(23, AbstractItemStack.setName("Footstep",new ItemStack(Material.LEATHER_BOOTS,1)), initPageClickAction(utc,"footstep"));
		page1.setButton(24, AbstractItemStack.setName("Cloud",new ItemStack(Material.WOOL,1)), initPageClickAction(utc,"cloud"));
		page1.setButton(25, AbstractItemStack.setName("SnowBall",new ItemStack(Material.SNOW_BALL,1)), initPageClickAction(utc,"snowball"));
		page1.setButton(26, AbstractItemStack.setName("Snow Shovel",new ItemStack(Material.SNOW,1)), initPageClickAction(utc,"snow_shovel"));
		page1.setButton(27, AbstractItemStack.setName("Slime",new ItemStack(Material.SLIME_BLOCK,1)), initPageClickAction(utc,"slime"));
		page1.setButton(28, AbstractItemStack.setName("Heart",new ItemStack(Material.APPLE,1)), initPageClickAction(utc,"heart"));
		page1.setButton(29, AbstractItemStack.setName("Barrier",new ItemStack(Material.BARRIER,1)), initPageClickAction(utc,"barrier"));
		page1.setButton(30, AbstractItemStack.setName("Water Droplets",new ItemStack(Material.WATER_BUCKET,1)), initPageClickAction(utc,"water_drop"));
		// page1 is the only page this constructor adds.
		addPage(page1);
	}
	
	/**
	 * Builds the click handler for one button; utc and effect are final so the anonymous class can
	 * capture them, and each call makes a separate handler bound to its own key.
	 */
	private PageClickAction initPageClickAction(final UseTrailCommand utc, final String effect) {
		return new PageClickAction() {
			@Override
			public void action(InventoryClickEvent e) {
				// Clicks by a HumanEntity that is not a Player do nothing.
				if(e.getWhoClicked() instanceof Player) {
					Player p =(Player) e.getWhoClicked();
					// The command and label are passed as null and the key as args[0]; for the
					// button at index 9 the call is onCommand(p, null, null, {"crit"}).
					utc.onCommand(p, null, null, new String[] {effect});
				}
			}
		};
	}
}
