{"views":[
 {"name":"img_logoapp","type":"ImageView","left":0,"top":120,"width":128,"height":128,"drawable":"logo"},
 {"name":"coffe_view1","type":"CustomView","class":"coffe_view","left":0,"top":290,"width":80,"height":80}
]}
