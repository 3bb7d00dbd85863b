/*
 * Manages the content colour scheme stored under the key "contentcolor" in the sysinfo table, and
 * toggles it between white-on-black-text and a dark background with grey text. getCurrentColor
 * reads the stored key and builds a model with colours, icon and label, using white/black when
 * nothing is stored. setCurrentColorToOpposite saves the other key through setBgAndFontColor and
 * modifyValueByKey, then builds the matching model itself without reading the database back.
 */
package soc.hmgq;

import android.content.Context;

public class UIColorHelper {
	
	DatabaseHelper dbHelper=null;
	Context thisContext=null;
	
	public UIColorHelper(Context context)
	{
		dbHelper = new DatabaseHelper(context, SysStatic.DBNAME);
		thisContext=context;
	}
	/*
	 * 获取当前的UI颜色 
	 */
	public ContentColorEntity getCurrentColor()
	{
		//默认白底黑字
		ContentColorEntity model=new ContentColorEntity();
		model.icoId=R.drawable.menu_night;
		model.colorKey="whiteandblack";
		model.colorName=thisContext.getResources().getString(R.string.menu_nightmode);
		model.backgroundColor=thisContext.getResources().getColor(android.R.color.white);
		model.textColor=thisContext.getResources().getColor(android.R.color.black);
		// An empty result means no scheme was ever saved, so the white/black defaults set above
		// are returned.
		String strcolor=dbHelper.executeScalar("sysinfo", "cvalue", "ckey=?", new String[]{"contentcolor"}, null, null,null);
		if(!strcolor.equals(""))//有设置过颜色
		{
			// Any non-empty key is copied, even one matching neither branch; for example "sepia"
			// keeps white/black colours but reports colorKey "sepia".
			model.colorKey=strcolor;
			if(strcolor.equals("whiteandblack"))//白底黑字
			{
				model.icoId=R.drawable.menu_night;
				model.colorName=thisContext.getResources().getString(R.string.menu_nightmode);
				model.backgroundColor=thisContext.getResources().getColor(android.R.color.white);
				model.textColor=thisContext.getResources().getColor(android.R.color.black);
			}
			else if(strcolor.equals("blackandgray"))//黑底灰字
			{
				// While the dark scheme is active, the icon and label use the day-mode resources.
				model.icoId=R.drawable.menu_day;
				model.colorName=thisContext.getResources().getString(R.string.menu_daymode);
				model.backgroundColor=thisContext.getResources().getColor(android.R.color.background_dark);
				model.textColor=thisContext.getResources().getColor(android.R.color.darker_gray);
			}
		}
		return model;
		
	}
	/*
	 * 设置当前颜色为反色，并保存到数据库
	 */
	public ContentColorEntity setCurrentColorToOpposite(ContentColorEntity model)
	{
		ContentColorEntity newModel=new ContentColorEntity();
		// Every key except "whiteandblack", including an unknown one, switches to white/black.
		if(model.colorKey.equals("whiteandblack"))
		{
			//设置成黑底灰字
			setBgAndFontColor("blackandgray");
			
			newModel.colorKey="blackandgray";
			newModel.icoId=R.drawable.menu_day;
			newModel.colorName=thisContext.getResources().getString(R.string.menu_daymode);
			newModel.backgroundColor=thisContext.getResources().getColor(android.R.color.background_dark);
			newModel.textColor=thisContext.getResources().getColor(android.R.color.darker_gray);
		}
		else
		{
			//设置成白底黑字
			setBgAndFontColor("whiteandblack");
			
			newModel.colorKey="whiteandblack";
			newModel.icoId=R.drawable.menu_night;
			newModel.colorName=thisContext.getResources().getString(R.string.menu_nightmode);
			newModel.backgroundColor=thisContext.getResources().getColor(android.R.color.white);
			newModel.textColor=thisContext.getResources().getColor(android.R.color.black);
		}
		return newModel;
	}
	/*
	 * 设置背景色和字体色，根据ColorKey
	 */
	public void setBgAndFontColor(String strColor)
	{
		this.modifyValueByKey("contentcolor",strColor);
	}
	/*
	 * 通过key，更新Value
	 */
	public void modifyValueByKey(String strKey,String strValue)
	{
		// Only changes cvalue in rows whose ckey equals strKey.
		dbHelper.updateData("sysinfo", new String[]{"cvalue"}, new String[]{strValue}, "ckey=?", new String[]{strKey});
	}
	
}
